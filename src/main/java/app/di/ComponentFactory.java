package app.di;

import android.content.Context;

import java.util.Set;

import component.ComponentInstance;

import errors.CreationException;
import errors.InstantiationFailure;

import registry.ComponentRegistry;

public final class ComponentFactory implements ComponentRegistry.Provider {
    @Override
    public final ComponentInstance create(Context appContext, Object record, Set recordComponents) throws CreationException {
        try {
            return new ComponentInstance(appContext, record, recordComponents);
        } catch (InstantiationFailure e) {
            // Wraps InstantiationFailure so callers see only CreationException, the type create
            // declares; the cause is kept.
            throw new CreationException(e);
        }
    }
}
