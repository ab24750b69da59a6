// Stand-in for the host's security support.
package com.e1c.g5rt.appliedobjects.security.runtime;

import java.security.KeyStore;

public final class SecureConnectionParams {

	private final boolean withoutCertificateCheck;
	private final Store store;

	public SecureConnectionParams(boolean withoutCertificateCheck, KeyStore keyStore) {
		this.withoutCertificateCheck = withoutCertificateCheck;
		this.store = new Store(keyStore);
	}

	public boolean getWithoutCertificateCheck() {
		return withoutCertificateCheck;
	}

	public Store getStore() {
		return store;
	}

	public static final class Store {

		private final KeyStore keyStore;

		Store(KeyStore keyStore) {
			this.keyStore = keyStore;
		}

		public KeyStore getKeyStore() {
			return keyStore;
		}
	}
}
