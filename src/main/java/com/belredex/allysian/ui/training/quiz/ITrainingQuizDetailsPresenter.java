package com.belredex.allysian.ui.training.quiz;

/**
 * Quiz details presenter contract, as {@link TrainingQuizDetailsActivity} holds it.
 */
public interface ITrainingQuizDetailsPresenter {
}
