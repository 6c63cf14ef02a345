package SelneNor;

/**
 * Holds the parameters of a call on the owner so that the call can be
 * made later through {@link #invoke()}.
 */
class PendingCall {
    /**
     * 0 means no call pending; 2 to 8 select the owner method run by invoke.
     */
    private int pendingOp;
    /** Lock object taken from the owner. */
    private Object lock;

    /** The service object to make the call on. */
    private ServiceClient owner;
    private String name;
    private byte[] content;
    private String mimeType, title, description;
    private Object argument, extra;
    private Callback target;
    private boolean[] flags;

    PendingCall(ServiceClient owner) {
        this.owner = owner;
        lock = owner.lock;
    }

    /**
     * Each prepare method only overwrites the fields its call uses, so earlier values stay in
     * place.
     */
    void prepareOpen(Callback target) {
        pendingOp = 4;
        this.target = target;
    }

    /**
     * Prepare a call that takes a name and a callback.
     * 
     * @param urlName the name passed to the call
     * @param callbackId the callback associated with this call
     */
    void prepareNamed(String urlName, Callback callbackId) {
        pendingOp = 7;
        name = urlName;
        target = callbackId;
    }

    void prepareClose(Callback target) {
        pendingOp = 5;
        this.target = target;
    }

    void prepareUpload(byte[] content, String mimeType, String title,
            String description, boolean[] flags) {
        pendingOp = 3;
        this.content = content;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
        this.flags = flags;
    }

    /**
     * The title is kept in the description field, which the request call reads.
     */
    void prepareRequest(String title) {
        pendingOp = 2;
        this.description = title;
    }

    void prepareWithArgs(Callback callbackId, Object table, Object row) {
        pendingOp = 6;
        target = callbackId;
        argument = table;
        extra = row;
    }

    void prepareReset(Callback callbackId) {
        pendingOp = 8;
        target = callbackId;
        argument = null;
        extra = null;
    }

    /**
     * Runs the pending call under the owner's lock, clears the opcode first, then signals waiters
     * on that lock.
     */
    void invoke() {
        synchronized (lock) {
            int op = pendingOp;
            // Cleared before the call, so isDone reports true even if the owner call throws.
            pendingOp = 0;
            switch (op) {
            case 2:
                owner.request(description);
                break;
            case 3:
                owner.upload(content, mimeType, title, description, flags);
                break;
            case 4:
                owner.open(target);
                break;
            case 5:
                owner.close(target);
                break;
            case 6:
                owner.callWithArgs(target, argument, extra);
                break;
            case 7:
                owner.fetchNamed(name, target);
                break;
            case 8:
                owner.reset(target);
                break;
            }
            LockUtil.signal(lock);
        }
    }

    /**
     * True once invoke has started, or before anything was prepared.
     */
    boolean isDone() {
        return pendingOp == 0;
    }
}
