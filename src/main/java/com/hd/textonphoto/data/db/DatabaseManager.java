/*
 * Implements IDatabaseManager, which declares no methods.
 */
package com.hd.textonphoto.data.db;

public class DatabaseManager implements IDatabaseManager {
}
