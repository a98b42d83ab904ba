package org.vp.android.agentapp.host;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableEntryException;

import javax.crypto.SecretKey;

import org.bouncycastle.jcajce.provider.keystore.bc.BcKeyStoreSpi;

/**
 * Host set-up, not app code: under Robolectric the java.security classes are the JVM's, whose default
 * keystore (PKCS12) refuses what Android's default one (BKS) takes: a secret-key entry with no
 * protection, as TokenHelper stores USER_CREDS. This makes BKS the default type, as on a device.
 */
public final class AndroidHostKeyStore {
  private AndroidHostKeyStore() {}

  /** BKS that, like Android's KeyStoreSpi, stores and reads secret keys with null protection. */
  public static class Bks extends BcKeyStoreSpi.Std {
    @Override
    public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection)
        throws KeyStoreException {
      if (protection == null && entry instanceof KeyStore.SecretKeyEntry) {
        engineSetKeyEntry(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), null, null);
        return;
      }
      super.engineSetEntry(alias, entry, protection);
    }

    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection)
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
      if (protection == null && engineIsKeyEntry(alias)) {
        Key key = engineGetKey(alias, null);
        if (key instanceof SecretKey) {
          return new KeyStore.SecretKeyEntry((SecretKey) key);
        }
      }
      return super.engineGetEntry(alias, protection);
    }
  }

  public static synchronized void install() {
    if (Security.getProvider("AndroidHostBKS") == null) {
      Provider provider = new Provider("AndroidHostBKS", "1.0", "Android's default keystore type") {};
      provider.put("KeyStore.BKS", Bks.class.getName());
      Security.insertProviderAt(provider, 1);
    }
    // The JVM's own trust store (cacerts) keeps the JVM's type.
    if (System.getProperty("javax.net.ssl.trustStoreType") == null) {
      System.setProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType());
    }
    Security.setProperty("keystore.type", "BKS");
  }
}
