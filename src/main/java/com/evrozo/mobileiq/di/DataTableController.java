package com.evrozo.mobileiq.di;

/**
 * The feature accessors of the application component (view components, presenter factories and
 * component builders that the feature screens ask BaseApplication.getAppComponent() for). Each
 * accessor joins here, with its binding in AppComponentImpl, when the feature's classes are in.
 */
public interface DataTableController {
}
