package me.jessyan.autosize.internal;

/**
 * Stand-in for AutoSize's CancelAdapt: marks an activity that the stand-in AutoSizeConfig leaves at
 * the system density.
 */
public interface CancelAdapt {
}
