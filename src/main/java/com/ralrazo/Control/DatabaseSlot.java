/*
 * Holds one opened database and its type, as cached per type by ModuleController.openDatabase.
 */
package com.ralrazo.Control;

import com.nd.calendar.dbrepoist.IDatabaseRef;

class DatabaseSlot {
    public int dbType;
    public IDatabaseRef databaseRef;
    final ModuleController owner;

    DatabaseSlot(ModuleController owner) {
        this.owner = owner;
    }
}
