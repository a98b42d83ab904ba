/*
 * Keeps a HashMap token in a keystore file in the app's private storage. save Java-serializes the
 * map and stores the bytes as a raw secret-key entry under an alias, then writes the keystore with
 * a fixed password. load reads that file with the same password, fetches the entry and
 * deserializes its bytes back into a map. Callers must pass the same file name and alias to save,
 * load and delete.
 */
package org.vp.android.agentapp.dataModule.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.HashMap;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TokenHelper {
    /**
     * The same password is used to write and read the file; if it differs between save and load,
     * keyStore.load throws and load returns null.
     */
    private static final String KEYSTORE_ENCRYPTION_PASS = "KEYSTORE_PASSWORD_PLACEHOLDER";
    private final static String _TAG = TokenHelper.class.getName();

    /**
     * Returns null when the file is missing or unreadable, the alias has no entry, or the stored
     * bytes cannot be deserialized.
     */
    public static HashMap load(Context ctx,String KEYSTORE_DISK_NAME, String alias) {
        VPLog.d(_TAG, "--- Start load ---");

        HashMap token = null;
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        } catch (KeyStoreException e) {
            VPLog.e(_TAG, e.toString());
        }
        FileInputStream fIn = null;
        try {
            fIn = ctx.openFileInput(KEYSTORE_DISK_NAME);
            keyStore.load(fIn
                    , KEYSTORE_ENCRYPTION_PASS.toCharArray());
        } catch(NoSuchAlgorithmException e) {
            VPLog.e(_TAG, e.toString());
            return null;
        } catch(CertificateException e) {
            VPLog.e(_TAG, e.toString());
            return null;
        } catch(FileNotFoundException e) {
            VPLog.e(_TAG, e.toString());
            return null;
        } catch(IOException e) {
            VPLog.e(_TAG, e.toString());
            return null;
        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                    VPLog.e(_TAG, e.toString());
                }
            }
        }

        KeyStore.SecretKeyEntry key;
        try {
            // No protection parameter is passed, matching save, which stores the entry without
            // one.
            key = (KeyStore.SecretKeyEntry)keyStore.getEntry(alias, null);
        } catch(NoSuchAlgorithmException e) {
            VPLog.e(_TAG, e.toString());
            key = null;
        } catch(UnrecoverableEntryException e) {
            VPLog.e(_TAG, e.toString());
            key = null;
        } catch(KeyStoreException e) {
            VPLog.e(_TAG, e.toString());
            key = null;
        }

        if(key == null || key.getSecretKey() == null)
            return null;

        try {
            // The key's encoded bytes are the serialized map written by save, so readObject
            // rebuilds it.
            ByteArrayInputStream bIn = new ByteArrayInputStream(key.getSecretKey().getEncoded());
            ObjectInputStream oIn = new ObjectInputStream(bIn);
            token = (HashMap)oIn.readObject();
        } catch(IOException e) {
            VPLog.e(_TAG, e.toString());
        } catch(ClassNotFoundException e) {
            VPLog.e(_TAG, e.toString());
        }

        return token;
    }

    public static void save(Context ctx, HashMap token, String KEYSTORE_DISK_NAME, String alias) {
        VPLog.d(_TAG, "--- Start save ---");

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null starts an empty keystore instead of reading the file, so the file
            // written below holds only this alias and drops any other entries.
            keyStore.load(null, null);

            // A null token still rewrites the file, leaving it with no entries.
            if(token != null) {
                //Convert object to SecretKey:
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                ObjectOutputStream oOut = new ObjectOutputStream(bOut);
                oOut.writeObject(token);
                byte[] objAsByteArray = bOut.toByteArray();
                // Wrapping the serialized bytes as a RAW SecretKeySpec lets the map be stored as a
                // secret key entry.
                SecretKey secretKey = new SecretKeySpec(objAsByteArray, 0, objAsByteArray.length, "RAW");
                keyStore.setEntry(alias, new KeyStore.SecretKeyEntry(secretKey), null);
            }

            FileOutputStream fOut = ctx.openFileOutput(KEYSTORE_DISK_NAME, Context.MODE_PRIVATE);
            keyStore.store(fOut, KEYSTORE_ENCRYPTION_PASS.toCharArray());
            fOut.close();
        } catch(Exception ex) {
            VPLog.e(_TAG, ex.toString());
        }
    }

    public static void delete(Context ctx, String KEYSTORE_DISK_NAME, String alias) {
        VPLog.d(_TAG, "--- Start delete ---");

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // As in save, the store starts empty, so the file written below has no entries,
            // whatever it held before.
            keyStore.load(null, null);

            keyStore.deleteEntry(alias);

            FileOutputStream fOut = ctx.openFileOutput(KEYSTORE_DISK_NAME, Context.MODE_PRIVATE);
            keyStore.store(fOut, KEYSTORE_ENCRYPTION_PASS.toCharArray());
            fOut.close();
        } catch(Exception ex) {
            VPLog.e(_TAG, ex.toString());
        }
    }
}
