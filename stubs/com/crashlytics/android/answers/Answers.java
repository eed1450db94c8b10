package com.crashlytics.android.answers;

/** Stand-in for the analytics kit (not served); App hands it to f.b.a.a.c_2. */
public class Answers {
}
