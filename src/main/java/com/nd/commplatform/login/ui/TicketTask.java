package com.nd.commplatform.login.ui;

/**
 * Ticket request; its reply events come back through the Ax listeners.
 */
class TicketTask extends RequestBase {

	TicketTask() {
		listen(new AxChangeListener(this), new AxResultListener(this), new AxErrorListener(this));
	}
}
