/*
 * Operations a client calls on the bound audio service: start, seek, close, query.
 */
package com.ld.life.service;

public interface AudioServiceBinder {

    void startAudio(String audioUrl);

    void startAudio(String audioUrl, String duration);

    void startAudioSeekTo(int progress);

    void closeAudio();

    boolean isPlayIng();
}
