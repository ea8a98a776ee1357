package com.belredex.allysian.ui.training.quiz;

/**
 * Screen side of a quiz question ({@link QuizStartActivity}): the question, its four answers, the
 * marker of the right answer and the progress text.
 */
public interface QuizStartView {

    void setFistVariant(String text);

    void setSecondVariant(String text);

    void setThirdVariant(String text);

    void setFouthVariant(String text);

    void setQuestionText(String text);

    void firstVarRight();

    void secondVarRight();

    void thirdVarRight();

    void fourthVarRight();

    void setCurrentStep(String text);
}
