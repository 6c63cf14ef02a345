/*
 * Wraps one SshClient, configured with defaults when it is built, and exposes the client's
 * settings, session variables, entry list and certificate as plain getters, setters and actions.
 * Almost every setter and action catches the client's checked ComponentException and rethrows it
 * wrapped in the unchecked ComponentRuntimeException, so callers need no throws clauses. Variable
 * and entry accessors look items up in the client's collections by name or index and cast them to
 * SessionVariable or NamedEntry. Certificate accessors act on whatever certificate the client
 * holds at the time of the call, which the setKey methods replace. The client also calls this
 * object back, and each handle method forwards its event unchanged to the optional listener.
 */
package SelneNor;

/**
 * Implementing SshClientCallbacks is what lets the constructor hand this instance to the SshClient
 * as its callback target.
 */
public class SshConnection implements SshClientCallbacks 
{
    /**
     * Assigned only in the constructor; every accessor and action below reads or drives the client
     * through this field.
     */
    private SshClient client = null;
    /**
     * When null, the handle methods drop incoming events instead of forwarding them; it can be set
     * at construction or later through setListener.
     */
    private SshConnectionListener listener = null;
    public SshConnection()
    {
        // Chains to the two-argument constructor with no listener, which in turn passes a null
        // owner, so the client's owner becomes this instance.
        this(null);   
    }
    public SshConnection(final SshConnectionListener listener)
    {
        this(listener, null);
    }
    /**
     * Creates the client and applies the default settings; listener and clientOwner may each be
     * null.
     */
    public SshConnection(final SshConnectionListener listener, final Object clientOwner)
    {
        this.listener = listener;
        try
        {
            // The client gets this instance as its callback target, and as its owner too unless a
            // separate clientOwner is supplied.
            this.client = new SshClient(this, (clientOwner == null ? this : clientOwner));
            // The flag is raised only while the defaults below are written, and it is lowered
            // again once the try block has finished.
            this.client.applyingDefaults = true;
            // Defaults: inactive, auth methods "password,publickey", timeout 60, empty user,
            // server port 22, empty cipher, compression algorithms "none,zlib" and the listed
            // encryption algorithms.
            this.client.setActive(false);
            this.client.setAuthMethods("password,publickey");
            this.client.setTimeout(60);
            this.client.setUser("");
            this.client.setServerPort(22);
            this.client.setCipher("");
            this.client.setCompressionAlgorithms("none,zlib");
            this.client.setEncryptionAlgorithms("aes256-ctr,aes192-ctr,aes128-ctr,aes256-cbc,aes192-cbc,aes128-cbc,3des-ctr,3des-cbc,blowfish-cbc,arcfour256,arcfour128,arcfour,cast128-cbc,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
        }
        catch (ComponentException e)
        {
        }
        // Runs after the try block, so the flag goes back to false once construction has finished
        // applying defaults.
        this.client.applyingDefaults = false;
    }
    /**
     * Replaces the listener at any time; the handle methods read the field on each event, so later
     * events go to the new listener.
     */
    public void setListener(final SshConnectionListener listener)
    {
        this.listener = listener;
    }
    public int getPort()
    {
        return this.client.getPort();
    }
    /**
     * This is the first of many setters that turn the client's checked ComponentException into a
     * ComponentRuntimeException carrying it as the cause. The cast does not change which override
     * runs, because Java dispatches on the client's runtime class.
     */
    public void setPort(final int port)
    {
        try
        {
            ((SshSessionBase) this.client).setPort(port);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }  
    /**
     * Returns the variable names as a new array built from the key set, in whatever order that key
     * set iterates.
     */
    public Object[] getVariableNames()
    {
        return this.client.getVariables().keySet().toArray();
    }
    /**
     * Lets callers confirm a name exists before using the per-variable accessors, none of which
     * check that the name is present.
     */
    public boolean hasVariable(final String name)
    {
        return this.client.getVariables().containsKey(name);
    }
    /**
     * Looks the variable up by name and casts it to SessionVariable; the same lookup-and-cast is
     * repeated by each per-variable accessor below.
     */
    public boolean getFlag(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getFlag();
    }
    public void setFlag(final Object name, final boolean bb)
    {
        try
        {
            ((SessionVariable)this.client.getVariables().get(name)).setFlag(bb);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getStringValue(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getStringValue();
    }
    public String getDescription(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getDescription();
    }
    /**
     * Replaces the variable's text; a ComponentException from the variable is rethrown unchecked.
     */
    public void setText(final Object name, final String txt)
    {
        try
        {
            ((SessionVariable)this.client.getVariables().get(name)).setText(txt);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public byte[] getBytes(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getBytes();
    }
    /**
     * The array is cloned, so later changes by the caller to its own array do not reach the
     * variable; null is passed through as null.
     */
    public void setBytes(final Object name, final byte[] bs)
    {
        try
        {
            ((SessionVariable)this.client.getVariables().get(name)).setBytes((bs == null ? null : bs.clone()));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * ByteArrays.copyRange receives the start offset and length; for example, start 2 and len 3
     * select the three bytes at indexes 2 to 4.
     */
    public void setBytesRange(final Object name, final byte[] bs, final int start, final int len)
    {
        try
        {
            ((SessionVariable)this.client.getVariables().get(name)).setBytes(ByteArrays.copyRange(bs, start, len));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * String.getBytes uses the platform default charset, so the stored bytes of non-ASCII text
     * depend on that platform; a null txt throws NullPointerException before the try can wrap
     * anything.
     */
    public void setStringBytes(final Object name, final String txt)
    {
        try
        {
            ((SessionVariable)this.client.getVariables().get(name)).setBytes(txt.getBytes());
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getSecondaryText(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getSecondaryText();
    }
    /**
     * Reads the variable's numeric value; like the other getters it needs no try because the
     * variable's getter declares no checked exception here.
     */
    public int getIntValue(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getIntValue();
    }
    public String getNameValue(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getNameValue();
    }
    public int getFlags(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getFlags();
    }
    public int getSize(final Object name)
    {
        return ((SessionVariable)this.client.getVariables().get(name)).getSize();
    }
    public void setIntValue(final Object name, final int value)
    {
        try
        {
            ((SessionVariable)this.client.getVariables().get(name)).setIntValue(value);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Returns the client's auth-method string, the same value the constructor sets to
     * "password,publickey".
     */
    public String getRootName()
    {
        return this.client.getAuthMethods();
    }
    /**
     * Writes the client's auth-method string; for example "publickey" would replace the default
     * "password,publickey".
     */
    public void setRootName(final String name)
    {
        try
        {
            this.client.setAuthMethods(name);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public int getTimeout()
    {
        return this.client.getTimeout();
    }
    /**
     * Passes the value straight to the client, replacing the constructor's default of 60.
     */
    public void setTimeout(final int ms)
    {
        try
        {
            this.client.setTimeout(ms);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getUser()
    {
        return this.client.getUser();
    }
    /**
     * Replaces the user name, which the constructor leaves as an empty string.
     */
    public void setUser(final String sUser)
    {
        try
        {
            this.client.setUser(sUser);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Removes the entry at this index; later entries move down one place, so indexes held by
     * callers go stale after a removal.
     */
    public void removeEntry(final int index)
    {
        this.client.getEntries().removeElementAt(index);
    }
    /**
     * Empties the client's entry list, after which getEntryCount returns 0.
     */
    public void clearEntries()
    {
        this.client.getEntries().clear();
    }
    /**
     * Appends an entry made with NamedEntry's no-argument constructor; it becomes the last index,
     * getEntryCount minus one.
     */
    public void addEntry()
    {
        this.client.getEntries().add(new NamedEntry());
    }
    /**
     * Appends a NamedEntry built from the name and the cancelled flag, at the end of the list.
     */
    public void addEntry(final String name, final boolean cancelled)
    {
        this.client.getEntries().add(new NamedEntry(name, cancelled));
    }
    /**
     * Valid indexes for the entry accessors run from 0 to this count minus one; with three
     * entries, 0, 1 and 2.
     */
    public int getEntryCount()
    {
        return this.client.getEntries().size();
    }
    /**
     * Fetches the entry by index and casts it to NamedEntry, as every per-entry accessor below
     * does.
     */
    public boolean isEntryEnabled(final int idx)
    {
        return ((NamedEntry)this.client.getEntries().elementAt(idx)).isEnabled();
    }
    /**
     * Changes only the enabled state of the indexed entry, leaving its name and its position
     * unchanged.
     */
    public void setEntryEnabled(final int idx, final boolean enabled)
    {
        try
        {
            ((NamedEntry)this.client.getEntries().elementAt(idx)).setEnabled(enabled);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getEntryName(final int idx)
    {
        return ((NamedEntry)this.client.getEntries().elementAt(idx)).getName();
    }
    /**
     * Renames the entry at this index in place; its position in the list stays the same.
     */
    public void setEntryName(final int idx, final String name)
    {
        try
        {
            ((NamedEntry)this.client.getEntries().elementAt(idx)).setName(name);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * The on/off compression flag, kept apart from the compression algorithm list that getHostKey
     * and setHostKey handle.
     */
    public boolean isCompression()
    {
        return this.client.isCompression();
    }
    public void setCompression(final boolean b)
    {
        try
        {
            this.client.setCompression(b);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getPassphrase()
    {
        return this.client.getPassphrase();
    }
    /**
     * Sets a passphrase on the client session itself, unlike setKeyPassphrase, which sets one on
     * the current certificate.
     */
    public void setPassphrase(final String passPhrase)
    {
        try { ((SshSessionBase) this.client).setPassphrase(passPhrase); }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Returns the client's server port, the value setServerPort writes and the constructor sets to
     * 22.
     */
    public int getKeyTimeout()
    {
        return this.client.getServerPort();
    }
    /**
     * Changes the server port, separate from the port handled by getPort and setPort.
     */
    public void setServerPort(final int port)
    {
        try
        {
            this.client.setServerPort(port);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getSignature()
    {
        return this.client.getSignature();
    }
    /**
     * Replaces the cipher setting, which the constructor leaves empty.
     */
    public void setCipher(final String sCipher)
    {
        try
        {
            this.client.setCipher(sCipher);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Installs null as the client's certificate, leaving the certificate-based accessors below
     * nothing to read.
     */
    public void setPassphraseNull()
    {
        try
        {
            this.client.setCertificate((SshCertificate)null);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Installs a new SshCertificate made with its no-argument constructor in place of the current
     * one.
     */
    public void setPassphraseEmpty()
    {
        try
        {
            this.client.setCertificate(new SshCertificate());
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Builds a certificate from the text passed in and makes it the client's current certificate.
     */
    public void setKeyData(final String pemText)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(pemText));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Clones the byte array before building the certificate, so later caller edits do not reach
     * it; null stays null.
     */
    public void setKeyBytes(final byte[] bPemText)
    {
        try
        {
            this.client.setCertificate(new SshCertificate((bPemText == null ? null : bPemText.clone())));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Builds a certificate from a format code, path, password and alias; keyFormat takes the codes
     * that getKeyFormatName maps to names.
     */
    public void setKeyEntry(final int keyFormat, final String path, final String password, final String alias)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(keyFormat, path, password, alias));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Same as the four-argument form, but also passes keyPassphrase to the certificate
     * constructor.
     */
    public void setKeyEntry(final int keyFormat, final String path, final String password, final String alias, final String keyPassphrase)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(keyFormat, path, password, alias, keyPassphrase));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Like setKeyEntry, but the alias arrives as bytes and is cloned before use.
     */
    public void setKeyEntryBytes(final int keyFormat, final String path, final String password, final byte[] bAlias)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(keyFormat, path, password, (bAlias == null ? null : bAlias.clone())));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * The path arrives as bytes and is cloned before use; the password and alias are passed
     * unchanged.
     */
    public void setKeyBytesEntry(final int keyFormat, final byte[] bPath, final String password, final String alias)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(keyFormat, (bPath == null ? null : bPath.clone()), password, alias));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Adds keyPassphrase to the byte-path form; only the byte array is cloned.
     */
    public void setKeyBytesEntry(final int keyFormat, final byte[] bPath, final String password, final String alias, final String keyPassphrase)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(keyFormat, (bPath == null ? null : bPath.clone()), password, alias, keyPassphrase));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Both byte arguments are cloned, each null-checked on its own.
     */
    public void setKeyBytesPair(final int keyFormat, final byte[] bPath, final String password, final byte[] bAlias)
    {
        try
        {
            this.client.setCertificate(new SshCertificate(keyFormat, (bPath == null ? null : bPath.clone()), password, (bAlias == null ? null : bAlias.clone())));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Each certificate getter calls client.getCertificate() at call time, so it reflects whichever
     * certificate was installed last.
     */
    public String getKeyFileName()
    {
        return this.client.getCertificate().getFileName();
    }
    /**
     * Returns the certificate's data array as given, with no copy made here.
     */
    public byte[] getKeyData()
    {
        return this.client.getCertificate().getData();
    }
    /**
     * Changes the content of the current certificate rather than installing a new one; the array
     * is cloned first.
     */
    public void setKeyContent(final byte[] bContent)
    {
        try
        {
            this.client.getCertificate().setContent((bContent == null ? null : bContent.clone()));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Copies the start and len range through ByteArrays.copyRange before setting it as content.
     */
    public void setKeyContent(final byte[] bContent, final int start, final int len)
    {
        try
        {
            this.client.getCertificate().setContent(ByteArrays.copyRange(bContent, start, len));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Converts the text with the platform default charset before setting it as content.
     */
    public void setKeyContent(final String content)
    {
        try
        {
            this.client.getCertificate().setContent(content.getBytes());
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyAlgorithm()
    {
        return this.client.getCertificate().getAlgorithm();
    }
    public String getKeyComment()
    {
        return this.client.getCertificate().getComment();
    }
    /**
     * Applies to the current certificate, separate from the session passphrase that setPassphrase
     * writes.
     */
    public void setKeyPassphrase(final String passphrase)
    {
        try
        {
            this.client.getCertificate().setPassphrase(passphrase);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyFingerprint()
    {
        return this.client.getCertificate().getFingerprint();
    }
    public String getKeyPublic()
    {
        return this.client.getCertificate().getPublicKey();
    }
    public String getKeyName()
    {
        return this.client.getCertificate().getName();
    }
    public void setKeyName(final String sName)
    {
        try
        {
            this.client.getCertificate().setName(sName);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyType()
    {
        return this.client.getCertificate().getType();
    }
    public boolean isKeyEncrypted()
    {
        return this.client.getCertificate().isEncrypted();
    }
    public String getKeyFormat()
    {
        return this.client.getCertificate().getFormat();
    }
    public String getKeyEncoding()
    {
        return this.client.getCertificate().getEncoding();
    }
    public String getKeyCurve()
    {
        return this.client.getCertificate().getCurve();
    }
    public void setKeyCurve(final String sCurve)
    {
        try
        {
            this.client.getCertificate().setCurve(sCurve);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public int getKeyBits()
    {
        return this.client.getCertificate().getBits();
    }
    public String getKeyHash()
    {
        return this.client.getCertificate().getHash();
    }
    public String getKeySignature()
    {
        return this.client.getCertificate().getSignature();
    }
    public byte[] getKeyRaw()
    {
        return this.client.getCertificate().getRaw();
    }
    /**
     * Sets the raw bytes of the current certificate from a clone of the array.
     */
    public void setKeyRaw(final byte[] bRaw)
    {
        try
        {
            this.client.getCertificate().setRaw((bRaw == null ? null : bRaw.clone()));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Sets the raw bytes from the range chosen by start and len.
     */
    public void setKeyRaw(final byte[] bRaw, final int start, final int len)
    {
        try
        {
            this.client.getCertificate().setRaw(ByteArrays.copyRange(bRaw, start, len));
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Sets the raw bytes from the string, encoded with the platform default charset.
     */
    public void setKeyRaw(final String content)
    {
        try
        {
            this.client.getCertificate().setRaw(content.getBytes());
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyLabel()
    {
        return this.client.getCertificate().getLabel();
    }
    public void setKeyLabel(final String label)
    {
        try
        {
            this.client.getCertificate().setLabel(label);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Returns the numeric format code that getKeyFormatName turns into a name.
     */
    public int getKeyFormatCode()
    {
        return this.client.getCertificate().getFormatCode();
    }
    /**
     * Maps codes 0 to 22 and 99 to fixed names; for example 6 gives "PEMKEY_FILE" and 99 gives
     * "AUTO". Any other value, such as 23, ends in a ComponentRuntimeException.
     */
    public String getKeyFormatName()
    {
        try
        {
            final int keyFormat = getKeyFormatCode();
            switch (keyFormat)
            {
                case 0: return "USER"; 
                case 1: return "MACHINE"; 
                case 2: return "PFXFILE"; 
                case 3: return "PFXBLOB"; 
                case 4: return "JKSFILE"; 
                case 5: return "JKSBLOB"; 
                case 6: return "PEMKEY_FILE"; 
                case 7: return "PEMKEY_BLOB"; 
                case 8: return "PUBLIC_KEY_FILE"; 
                case 9: return "PUBLIC_KEY_BLOB"; 
                case 10: return "SSHPUBLIC_KEY_BLOB"; 
                case 11: return "P7BFILE"; 
                case 12: return "P7BBLOB"; 
                case 13: return "SSHPUBLIC_KEY_FILE"; 
                case 14: return "PPKFILE"; 
                case 15: return "PPKBLOB"; 
                case 16: return "XMLFILE"; 
                case 17: return "XMLBLOB"; 
                case 18: return "JWKFILE"; 
                case 19: return "JWKBLOB"; 
                case 20: return "SECURITY_KEY"; 
                case 21: return "BCFKSFILE"; 
                case 22: return "BCFKSBLOB"; 
                case 99: return "AUTO"; 
                default:
                    {
                        // Thrown inside the try, so the catch below rewraps it as a
                        // ComponentRuntimeException whose message names the bad value.
                        throw new ComponentException("The Enum value \'" + keyFormat + "\' is invalid.");
                    }
            }
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Stores the code on the current certificate as given; no range check is made here.
     */
    public void setKeyFormatCode(final int keyFormat)
    {
        try
        {
            this.client.getCertificate().setFormatCode(keyFormat);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Reverses getKeyFormatName, ignoring case, so "pemkey_file" sets code 6; both tables must
     * list the same pairs for names and codes to round-trip.
     */
    public void setKeyFormatName(final String keyFormat)
    {
    	try
        {
            // Checked first because equalsIgnoreCase is called on keyFormat and would otherwise
            // throw NullPointerException.
            if (keyFormat == null)
                throw new ComponentException("The Enum string value can\'t be null.");
            // setKeyFormatCode already wraps its own exceptions, so the catch here only sees the
            // null and unknown-name cases thrown in this method.
            if (keyFormat.equalsIgnoreCase("USER")) { setKeyFormatCode(0); } 
            else if (keyFormat.equalsIgnoreCase("MACHINE")) { setKeyFormatCode(1); } 
            else if (keyFormat.equalsIgnoreCase("PFXFILE")) { setKeyFormatCode(2); } 
            else if (keyFormat.equalsIgnoreCase("PFXBLOB")) { setKeyFormatCode(3); } 
            else if (keyFormat.equalsIgnoreCase("JKSFILE")) { setKeyFormatCode(4); } 
            else if (keyFormat.equalsIgnoreCase("JKSBLOB")) { setKeyFormatCode(5); } 
            else if (keyFormat.equalsIgnoreCase("PEMKEY_FILE")) { setKeyFormatCode(6); } 
            else if (keyFormat.equalsIgnoreCase("PEMKEY_BLOB")) { setKeyFormatCode(7); } 
            else if (keyFormat.equalsIgnoreCase("PUBLIC_KEY_FILE")) { setKeyFormatCode(8); } 
            else if (keyFormat.equalsIgnoreCase("PUBLIC_KEY_BLOB")) { setKeyFormatCode(9); } 
            else if (keyFormat.equalsIgnoreCase("SSHPUBLIC_KEY_BLOB")) { setKeyFormatCode(10); } 
            else if (keyFormat.equalsIgnoreCase("P7BFILE")) { setKeyFormatCode(11); } 
            else if (keyFormat.equalsIgnoreCase("P7BBLOB")) { setKeyFormatCode(12); } 
            else if (keyFormat.equalsIgnoreCase("SSHPUBLIC_KEY_FILE")) { setKeyFormatCode(13); } 
            else if (keyFormat.equalsIgnoreCase("PPKFILE")) { setKeyFormatCode(14); } 
            else if (keyFormat.equalsIgnoreCase("PPKBLOB")) { setKeyFormatCode(15); } 
            else if (keyFormat.equalsIgnoreCase("XMLFILE")) { setKeyFormatCode(16); } 
            else if (keyFormat.equalsIgnoreCase("XMLBLOB")) { setKeyFormatCode(17); } 
            else if (keyFormat.equalsIgnoreCase("JWKFILE")) { setKeyFormatCode(18); } 
            else if (keyFormat.equalsIgnoreCase("JWKBLOB")) { setKeyFormatCode(19); } 
            else if (keyFormat.equalsIgnoreCase("SECURITY_KEY")) { setKeyFormatCode(20); } 
            else if (keyFormat.equalsIgnoreCase("BCFKSFILE")) { setKeyFormatCode(21); } 
            else if (keyFormat.equalsIgnoreCase("BCFKSBLOB")) { setKeyFormatCode(22); } 
            else if (keyFormat.equalsIgnoreCase("AUTO")) { setKeyFormatCode(99); } 
            else
            {
                // Reached for names outside the list, for example "PEM"; the message includes the
                // rejected string.
                throw new ComponentException("The Enum string value \'" + keyFormat + "\' is invalid.");
            }
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyProvider()
    {
        return this.client.getCertificate().getProvider();
    }
    public void setKeyProvider(final String sProvider)
    {
        try
        {
            // Changes the provider of the current certificate.
            this.client.getCertificate().setProvider(sProvider);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyAlias()
    {
        return this.client.getCertificate().getAlias();
    }
    public String getKeyUsage()
    {
        return this.client.getCertificate().getUsage();
    }
    public String getKeyOwner()
    {
        return this.client.getCertificate().getOwner();
    }
    public String getKeySubject()
    {
        return this.client.getCertificate().getSubject();
    }
    public String getKeyIssuer()
    {
        return this.client.getCertificate().getIssuer();
    }
    public void setKeyIssuer(final String keyIssuer)
    {
        try
        {
            // Changes the issuer of the current certificate.
            this.client.getCertificate().setIssuer(keyIssuer);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public int getKeyVersion()
    {
        return this.client.getCertificate().getVersion();
    }
    public void setKeyVersion(final int keyVersion)
    {
        try
        {
            // Changes the version number of the current certificate.
            this.client.getCertificate().setVersion(keyVersion);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    public String getKeyNotes()
    {
        return this.client.getCertificate().getNotes();
    }
    /**
     * Returns the client's compression algorithm list, "none,zlib" unless it has been changed.
     */
    public String getHostKey()
    {
        return this.client.getCompressionAlgorithms();
    }
    /**
     * Replaces the client's compression algorithm list with the string given.
     */
    public void setHostKey(final String hostKey)
    {
        try
        {
            this.client.setCompressionAlgorithms(hostKey);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Returns the client's encryption algorithm list, which the constructor fills with the long
     * default list.
     */
    public String getSavedHost()
    {
        return this.client.getEncryptionAlgorithms();
    }
    /**
     * Replaces the client's encryption algorithm list with the string given.
     */
    public void setSavedHost(final String sHost)
    {
        try
        {
            this.client.setEncryptionAlgorithms(sHost);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Passes the host string to the client's lookup and returns its result unchanged.
     */
    public String lookupHostKey(final String sHost)
    {
        try
        {
            return this.client.lookupHostKey(sHost);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * The cast binds the call, at compile time, to a setAuthMethod overload that takes Object.
     */
    public void setAuthMethod(final String sMethod)
    {
        try
        {
            this.client.setAuthMethod((Object)sMethod);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Calls the client's reset, which runs on this object's one client.
     */
    public void reset()
    {
        try
        {
            this.client.reset();
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Passes the command string through to the client.
     */
    public void setCommand(final String sCommand)
    {
        try
        {
            this.client.setCommand(sCommand);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Opens the session through the client; a failure surfaces as ComponentRuntimeException.
     */
    public void connect()
    {
        try
        {
            this.client.connect();
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Passes both arguments unchanged; the signature array is the caller's own array, not a copy.
     */
    public void authenticate(final String encryptedPassword, final String[] signature)
    {
        try
        {
            this.client.authenticate(encryptedPassword, signature);
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Delegates to the client's flush and wraps any checked failure.
     */
    public void flush()
    {
        try
        {
            this.client.flush();
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    /**
     * Does nothing when the client field is null; otherwise delegates to the client's close.
     */
    public void close()
    {
        try
        {
            if (this.client != null)
            {
                this.client.close();
            }
        }
        catch (ComponentException ex)
        {
            throw new ComponentRuntimeException(ex);
        }
    }
    
    /**
     * Forwards to the listener with the same arguments; like every handle method below, it drops
     * the event when no listener is set.
     */
    @Override
    public void handleStatus(final String passPhrase, final int type, final String languageTag)
    {
        if (this.listener != null)
        {
            this.listener.onStatus(passPhrase, type, languageTag);
        }
    }
    
    /**
     * The data array is passed on without copying, so anything the listener writes into it is seen
     * by the caller that passed it in.
     */
    @Override
    public void handleConfirmation(final String passPhrase, final int type, final boolean[] data)
    {
        if (this.listener != null)
        {
            this.listener.onConfirmation(passPhrase, type, data);
        }
    }
    
    /**
     * Forwards all sixteen values in the same order to onFileEntry.
     */
    @Override
    public void handleFileEntry(final String fileName, final String dataType, final String uuid, final int recordCount, final long size, final String createdUser, final String changedUser, final int permissions, final long created, final long accessed, final long modified, final int creatorSid, final int modifierSid, final String fileId, final boolean encrypted, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onFileEntry(fileName, dataType, uuid, recordCount, size, createdUser, changedUser, permissions, created, accessed, modified, creatorSid, modifierSid, fileId, encrypted, reserved);
        }
    }
    
    @Override
    public void handleTransferStarted(final String creatorAppId, final String appVersion, final String creatorAppName, final boolean encrypted, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onTransferStarted(creatorAppId, appVersion, creatorAppName, encrypted, reserved);
        }
    }
    
    @Override
    public void handleTransferCompleted(final String creatorAppId, final String appVersion, final String creatorAppName, final boolean encrypted, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onTransferCompleted(creatorAppId, appVersion, creatorAppName, encrypted, reserved);
        }
    }
    
    @Override
    public void handleError(final String creatorAppId, final int recordCount, final String data)
    {
        if (this.listener != null)
        {
            this.listener.onError(creatorAppId, recordCount, data);
        }
    }
    
    /**
     * Forwards the two strings and the count in the same order to onLog.
     */
    @Override
    public void handleLog(final String data, final int recordCount, final String data2)
    {
        if (this.listener != null)
        {
            this.listener.onLog(data, recordCount, data2);
        }
    }
    
    @Override
    public void handleRename(final String appVersion, final String fileVersion, final String buildDate, final String processTime, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onRename(appVersion, fileVersion, buildDate, processTime, reserved);
        }
    }
    
    @Override
    public void handleDirectoryEntry(final String fileName, final String path, final String longName, final int type, final int flags, final int permissions, final long size, final String owner, final String group, final int linkCount, final long accessed, final long created, final long modified, final int ownerId, final int groupId, final String extension, final String[] attributes, final boolean isDirectory, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onDirectoryEntry(fileName, path, longName, type, flags, permissions, size, owner, group, linkCount, accessed, created, modified, ownerId, groupId, extension, attributes, isDirectory, reserved);
        }
    }
    
    @Override
    public void handleProgress(final String fileName, final String localFile, final String remoteFile, final long bytesTransferred, final int percentDone, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onProgress(fileName, localFile, remoteFile, bytesTransferred, percentDone, reserved);
        }
    }
    
    @Override
    public void handleTransferCancelled(final String creatorAppId, final String appVersion, final String creatorAppName, final boolean encrypted, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onTransferCancelled(creatorAppId, appVersion, creatorAppName, encrypted, reserved);
        }
    }
    
    @Override
    public void handleServerAuthentication(final String internalVersion, final String major, final String minor, final String fullVersion, final int build, final boolean appValid, final int[] data)
    {
        if (this.listener != null)
        {
            this.listener.onServerAuthentication(internalVersion, major, minor, fullVersion, build, appValid, data);
        }
    }
    
    @Override
    public void handleTransferStatus(final String fileName, final String localFile, final String remoteFile, final long size, final boolean cancel, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onTransferStatus(fileName, localFile, remoteFile, size, cancel, reserved);
        }
    }
    
    /**
     * The parallel arrays are handed on as they arrived; the listener receives the same array
     * objects.
     */
    @Override
    public void handleFileEntries(final String path, final String pattern, final String filter, final int count, final int[] types, final long[] sizes, final String[] owners, final String[] groups, final int[] permissions, final long[] accessed, final long[] created, final long[] modified, final int[] ownerIds, final int[] groupIds, final String[] names, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onFileEntries(path, pattern, filter, count, types, sizes, owners, groups, permissions, accessed, created, modified, ownerIds, groupIds, names, reserved);
        }
    }
    
    @Override
    public void handleConnectionStatus(final String serverIp, final int reserved, final String sessionProperties, final String data)
    {
        if (this.listener != null)
        {
            this.listener.onConnectionStatus(serverIp, reserved, sessionProperties, data);
        }
    }
    
    /**
     * The responses array is the same object the caller passed, so responses the listener stores
     * in it are visible to that caller.
     */
    @Override
    public void handleKeyboardPrompt(final String name, final String instructions, final String prompt, final int index, final String[] responses, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onKeyboardPrompt(name, instructions, prompt, index, responses, reserved);
        }
    }
    
    /**
     * Forwards the same sixteen values as handleFileEntry, but to onFileEntryUpdate.
     */
    @Override
    public void handleFileEntryUpdate(final String fileName, final String dataType, final String uuid, final int recordCount, final long size, final String createdUser, final String changedUser, final int permissions, final long created, final long accessed, final long modified, final int creatorSid, final int modifierSid, final String fileId, final boolean encrypted, final int[] reserved)
    {
        if (this.listener != null)
        {
            this.listener.onFileEntryUpdate(fileName, dataType, uuid, recordCount, size, createdUser, changedUser, permissions, created, accessed, modified, creatorSid, modifierSid, fileId, encrypted, reserved);
        }
    }
    
    @Override
    public void handleMessage(final String message, final String data)
    {
        if (this.listener != null)
        {
            this.listener.onMessage(message, data);
        }
    }
    
    /**
     * The exists, readOnly, error and hash arrays are passed by reference, so values the listener
     * writes into them reach the caller.
     */
    @Override
    public void handleCustomAuthentication(final String remoteFile, final String localFile, final String data, final String createdTime, final String modifiedTime, final boolean[] exists, final boolean[] readOnly, final String[] error, final String[] hash, final String data2)
    {
        if (this.listener != null)
        {
            this.listener.onCustomAuthentication(remoteFile, localFile, data, createdTime, modifiedTime, exists, readOnly, error, hash, data2);
        }
    }

}
