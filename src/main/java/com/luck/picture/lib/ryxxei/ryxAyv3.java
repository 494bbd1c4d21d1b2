package com.luck.picture.lib.ryxxei;

import java.util.List;

/**
 * Callback that gets a task id, done flag, total, message and success list.
 */
public interface ryxAyv3 {
    void ryxyz1q3(int TaskId, boolean Done, long Total, String Msg, List<com.luck.picture.lib.ryxgtQ.ryxAyv3> Success);
}
