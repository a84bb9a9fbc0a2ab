package com.galdania.soundsandmusic;

/** The HttpUtils2 service module: music declares a field of this type, and nothing calls it. */
public class httputils2service {
}
