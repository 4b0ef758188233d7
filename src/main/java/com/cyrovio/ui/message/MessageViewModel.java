/*
 * Keeps no state of its own; injectable through its empty constructor.
 */
package com.cyrovio.ui.message;

import com.cyrovio.base.viewmodel.BaseViewModel;

import javax.inject.Inject;

public class MessageViewModel extends BaseViewModel {
    @Inject
    public MessageViewModel() {
    }
}
