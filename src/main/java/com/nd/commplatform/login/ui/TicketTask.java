/*
 * Creates a RequestBase whose progress, error and failure events go to the three Ticket listeners.
 */
package com.nd.commplatform.login.ui;

/**
 * Ticket request; its reply events come back through the Ticket listeners.
 */
class TicketTask extends RequestBase {

	TicketTask() {
		listen(new TicketStateListener(this), new TicketCompletionListener(this), new TicketFailureListener(this));
	}
}
