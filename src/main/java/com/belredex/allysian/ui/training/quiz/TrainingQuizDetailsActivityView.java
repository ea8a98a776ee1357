package com.belredex.allysian.ui.training.quiz;

/**
 * Screen side of {@link TrainingQuizDetailsActivity}.
 */
public interface TrainingQuizDetailsActivityView {
}
