/*
 * Routes each callback to one of two subclass hooks: a callback with no target is cast to
 * DirectCallback and handed to compute, any other goes to evaluate. Setup runs once, from the
 * constructor, with the constructor's argument.
 */
package SelneNor;

public abstract class AbstractDispatchCall<R, P>
implements CallDispatcher<R, P> {

    protected AbstractDispatchCall(P d) {
        // Setup runs before any subclass constructor body or field initializer, so an override
        // can't rely on subclass fields.
        initialize(d);
    }

    public abstract R defaultValue();

    private R invokeSafely(Callback<P> callback, P d)
    throws Exception {
        try{
            return evaluate(callback, d);
        } catch(Exception ie) {
            throw ie;
        }
    }

    private R dispatch(DirectCallback<P> fcb, P d)
    throws Exception {
        try {
            return compute(fcb, d);
        } catch(Exception ie) {
            throw ie;
        }
    }

    protected abstract R evaluate(Callback<P> callback, P d)
    throws Exception;

    protected abstract R compute(DirectCallback<P> f, P d)
    throws Exception;

    @Override
    public R execute(Callback<P> callback, P d)
    throws Exception {
        // The cast throws ClassCastException if a callback with no target is not a DirectCallback.
        if(callback.getTarget() == null) {
            return dispatch((DirectCallback<P>)callback, d);
        }
        else if(callback instanceof Callback) {
            return invokeSafely(callback, d);
        }
        else {
            return null;
        }
    }

    private void initialize(P d) {
        setup(d);
    }

    protected abstract void setup(P hm);
}
