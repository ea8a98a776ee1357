package com.belredex.allysian.ui.training.quiz;

/**
 * Presenter of {@link TrainingQuizDetailsActivity}. The screen asks it for nothing yet; its quiz
 * list starts empty.
 */
public class TrainingQuizDetailsPresenter implements ITrainingQuizDetailsPresenter {

    public TrainingQuizDetailsPresenter() {
    }
}
