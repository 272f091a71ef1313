/*
 * Wraps one EditDestinationSocketModel in the public field trip, which the constructor assigns and
 * any caller may later reassign.
 */
package com.quarano.rydedriver.events;

import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.EditDestinationSocketModel;

public class EditDestinationEvent {

    public EditDestinationSocketModel trip;

    public EditDestinationEvent(EditDestinationSocketModel trip) {
        this.trip = trip;
    }
}
