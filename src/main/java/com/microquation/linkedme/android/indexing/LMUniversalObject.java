package com.microquation.linkedme.android.indexing;

/** Stand-in for the LinkedME SDK's shared content object: the type its link callback names. */
public class LMUniversalObject {
}
