/*
 * Carries one permission code through a plain getter and setter; there is no range check, and a
 * new instance holds 0.
 */
package com.nd.commplatform.entry;

/**
 * Who may add the user as a friend: 0 anyone, 1 after the user's approval, 2 nobody.
 */
public class NdAddFriendPermission {
	private int canAddFriend;

	public int getCanAddFriend() {
		return canAddFriend;
	}

	public void setCanAddFriend(int canAddFriend) {
		this.canAddFriend = canAddFriend;
	}
}
