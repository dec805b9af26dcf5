package com.umeng.socialize.media;

/** Stand-in for the Umeng share image: the type of a web share's thumbnail. */
public class UMImage {
}
