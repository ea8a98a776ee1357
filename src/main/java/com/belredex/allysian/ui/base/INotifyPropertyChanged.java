package com.belredex.allysian.ui.base;

/**
 * Lets a presenter tell its view that one of the values the view reads from it has changed.
 * The property name is the presenter's name for that value.
 */
public interface INotifyPropertyChanged {

    void notifyPropertyChanged(String propertyName);
}
