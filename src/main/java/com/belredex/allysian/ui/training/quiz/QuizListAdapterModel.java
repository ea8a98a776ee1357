package com.belredex.allysian.ui.training.quiz;

/**
 * One quiz row of {@link QuizListAdapter} (item_training_quiz).
 */
public class QuizListAdapterModel {
}
