package me.jessyan.autosize.internal;

/**
 * Stand-in for AutoSize's CustomAdapt: an activity that gives its own design size, which the
 * stand-in AutoSizeConfig applies when the activity is created or started.
 */
public interface CustomAdapt {

    /** True: getSizeInDp() is the design width; false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
