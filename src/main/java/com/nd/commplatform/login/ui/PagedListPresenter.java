package com.nd.commplatform.login.ui;

/**
 * The paged-list controller as MessageListView names it.
 */
public class PagedListPresenter extends PagedListController {
}
