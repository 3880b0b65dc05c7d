package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.push.model.PushCommand;

/**
 * Handles push commands of the kinds it knows; returns whether it handled the command.
 */
public interface PushAgent {
    boolean executePush(@NonNull PushCommand command);
}
