package com.g1.adapter;

import java.io.Serializable;

/**
 * Stand-in for the maker's adapter messaging library (not available here): an adapter's response to
 * a {@link Request}.
 */
public interface Response extends Serializable {
    enum StatusEnum { OK, ERROR }

    StatusEnum getStatus();

    String getInReplyTo();

    String getRespondingAdapter();

    long getStartTime();
}
