package com.zeus.ads.listener;

/**
 * A small working replacement for the zeus ads load listener (not served here): hears why a
 * load failed (code 1 load error, 2 time out), with the url and a message.
 */
public interface LoadListener {
    void onError(int errorCode, String url, String msg);
}
