package com.galdania.soundsandmusic;

/** The download service module: music declares a field of this type, and nothing calls it. */
public class downloadservice {
}
