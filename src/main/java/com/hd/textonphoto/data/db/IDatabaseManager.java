/*
 * Declares no methods; the component passes an instance to the data-manager factory.
 */
package com.hd.textonphoto.data.db;

public interface IDatabaseManager {
}
