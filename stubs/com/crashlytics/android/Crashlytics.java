package com.crashlytics.android;

/** Stand-in for the crash-reporting kit (not served); App hands it to f.b.a.a.c_2. */
public class Crashlytics {
}
