package com.nd.dianjin.webservice;

/**
 * Stand-in for the offer wall's answer callback.
 */
public interface WebServiceListener<T> {
	void onResponse(int responseCode, T value);
}
