/*
 * Empty subclass that only inherits the shared asynchronous HTTP client field.
 */
package com.shopping.http.HttpClient;

public class AbulkClient extends BaseClient{

}
