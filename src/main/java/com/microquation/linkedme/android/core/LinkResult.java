package com.microquation.linkedme.android.core;

/** Stand-in for the LinkedME SDK's link result: the type its callbacks name. */
public class LinkResult {
}
