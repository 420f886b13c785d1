/*
 * Gives byte access to a GIF's raw data, reports versions of the
 * `com.google.android.gms.cast.framework.dynamite` module, and fills several factory and callback
 * interfaces, most of them with fixed values or empty bodies. `encode` writes the frame decoder's
 * byte buffer to a file, and `toBytes` copies the same buffer into a `BytesHolder`.
 * `getModuleInfo` calls `getRemoteVersion` first and falls back to `getLocalVersion` only when the
 * remote answer is 0. `getRemoteVersion` caches its choice of lookup route in static
 * `ModuleLoader` state under the `ModuleLoader.class` lock, and it can hand a cursor to a
 * per-thread query state.
 */
package gif;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import buffers.ArraySlice;

import bytes.BufferUtils;

import checks.Checks;

import codec.BytesHolder;
import codec.Encoder;
import codec.LoaderCompat;
import codec.Transcoder;

import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.i_2;
import com.google.android.gms.dynamite.DynamiteModule;

import decoder.FrameDecoder;

import drawable.GifImage;

import dynamite.LoadException;
import dynamite.LoaderBinder;
import dynamite.LoaderCache;
import dynamite.ModuleClassLoader;
import dynamite.ModuleLoader;
import dynamite.QueryState;
import dynamite.VersionSource;

import engine.ResourceRef;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import load.LoadOptions;
import load.PlayerViewModel;

import model.DataLoader;
import model.DataLoaderFactory;
import model.LoaderRegistry;
import model.RemoteUrl;
import model.StreamLoader;

import parcel.ParcelHelper;

import policy.Selection;

import pools.InstanceFactory;

import target.BitmapReceiver;
import target.ResourceCallback;

import transition.TransitionEffect;

import util.ErrorReporter2;

import wrapper.ObjectHandle;

public final class GifDrawableEncoder implements DataLoaderFactory, Encoder, Transcoder, PlayerViewModel, InstanceFactory, h_2, g_2, com.bumptech.glide.manager.n_2, BitmapReceiver, ResourceCallback, VersionSource {
    /**
     * Each constructor sets this value, and nothing in this class reads it.
     */
    public int type;

    public GifDrawableEncoder() {
        this.type = 26;
    }

    @Override
    public final void onBitmap(Bitmap bitmap, TransitionEffect transition) {
    }

    @Override
    public final int getEncoderType(LoadOptions options) {
        return 1;
    }

    @Override
    public final void c(Activity activity) {
    }

    @Override
    public final void d(i_2 listener) {
        // Calls `j` on the listener right away, while `g` ignores its listener.
        listener.j();
    }

    @Override
    public final boolean encode(Object resource, File file, LoadOptions options) {
        // The resource must wrap a `GifImage`; any other type fails with a `ClassCastException`.
        GifImage gif = (GifImage) ((ResourceRef) resource).get();
        try {
            // A read-only view is written so that writing moves the view's position and not the
            // position of the decoder's own buffer.
            BufferUtils.writeToFile(((FrameDecoder) gif.state.frameLoader.decoder).data.asReadOnlyBuffer(), file);
        } catch (IOException e) {
            // Level 5 is `Log.WARN`, so the failure is logged only when warnings for this tag are
            // enabled.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            // An I/O failure is reported as `false` and is not rethrown.
            return false;
        }
        return true;
    }

    @Override
    public final int getLocalVersion(Context context) {
        GifDrawableEncoder versions = ModuleLoader.versions;
        try {
            // The descriptor class is looked up by name through the application's class loader,
            // and its static fields are read with `get(null)`.
            Class<?> descriptor = context.getApplicationContext().getClassLoader()
                    .loadClass("com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite.ModuleDescriptor");
            Field idField = descriptor.getDeclaredField("MODULE_ID");
            Field versionField = descriptor.getDeclaredField("MODULE_VERSION");
            // The version counts only when `MODULE_ID` matches the expected module name; a
            // mismatch is logged and the method falls through to return 0.
            if (ErrorReporter2.equal(idField.get(null), "com.google.android.gms.cast.framework.dynamite")) {
                return versionField.getInt(null);
            }
            Log.e("DynamiteModule",
                    "Module descriptor id '" + idField.get(null)
                    + "' didn't match expected id 'com.google.android.gms.cast.framework.dynamite'");
        } catch (ClassNotFoundException e) {
            Log.w("DynamiteModule",
                    "Local module descriptor class for com.google.android.gms.cast.framework.dynamite not found.");
        } catch (Exception e) {
            Log.e("DynamiteModule", "Failed to load module descriptor class: ".concat(String.valueOf(e.getMessage())));
        }
        // 0 stands for "no usable local module", the value `getModuleInfo` treats as absent.
        return 0;
    }

    @Override
    public final void g(i_2 listener) {
    }

    @Override
    public final int getRemoteVersion(Context context, boolean z) {
        GifDrawableEncoder versions = ModuleLoader.versions;
        try {
            Boolean useV2;
            // Holding the `ModuleLoader.class` lock lets one thread at a time decide the route,
            // and later calls reuse the cached flag.
            synchronized (ModuleLoader.class) {
                useV2 = ModuleLoader.useV2;
                if (useV2 == null) {
                    // decide once whether modules are loaded through the shared V2 class loader
                    try {
                        Field loaderField = context.getApplicationContext().getClassLoader()
                                .loadClass(DynamiteModule.DynamiteLoaderClassLoader.class.getName())
                                .getDeclaredField("sClassLoader");
                        // `sClassLoader` is read and may be written below, so access is serialized
                        // on the class that declares it.
                        synchronized (loaderField.getDeclaringClass()) {
                            ClassLoader loader = (ClassLoader) loaderField.get(null);
                            // The system class loader here means an earlier attempt turned V2 off,
                            // another non-null loader is installed and reused, and null means no
                            // decision has been made yet.
                            if (loader == ClassLoader.getSystemClassLoader()) {
                                useV2 = Boolean.FALSE;
                            } else if (loader != null) {
                                try {
                                    // A `LoadException` from installing the loader is ignored, and
                                    // the route is still marked V2.
                                    ModuleLoader.setLoader(loader);
                                } catch (LoadException ignored) {
                                }
                                useV2 = Boolean.TRUE;
                            } else {
                                if (!ModuleLoader.isAvailable(context)) {
                                    // Returns before the flag is cached, so the next call runs the
                                    // whole decision again.
                                    return 0;
                                }
                                if (!ModuleLoader.v2Disabled && !Boolean.TRUE.equals(null)) {
                                    try {
                                        // The version is queried before any loader exists, and a
                                        // loader is built only if that query left a non-empty
                                        // module path.
                                        int version = ModuleLoader.queryVersion(context, z, true);
                                        String path = ModuleLoader.modulePath;
                                        if (path != null && !path.isEmpty()) {
                                            // A cached loader is reused; otherwise API 29 and
                                            // above go through `LoaderCompat`, and older releases
                                            // build a `ModuleClassLoader` whose parent is the
                                            // system loader.
                                            ClassLoader moduleLoader = LoaderCache.cached();
                                            if (moduleLoader == null) {
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    LoaderCompat.prepare();
                                                    String modulePath = ModuleLoader.modulePath;
                                                    Checks.notNull(modulePath);
                                                    moduleLoader = LoaderCompat.create(modulePath,
                                                            ClassLoader.getSystemClassLoader());
                                                } else {
                                                    String modulePath = ModuleLoader.modulePath;
                                                    Checks.notNull(modulePath);
                                                    ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                                                    moduleLoader = new ModuleClassLoader(systemClassLoader, modulePath);
                                                }
                                            }
                                            ModuleLoader.setLoader(moduleLoader);
                                            // Storing the loader in `sClassLoader` makes later
                                            // reads of that field take the reuse branch above.
                                            loaderField.set(null, moduleLoader);
                                            ModuleLoader.useV2 = Boolean.TRUE;
                                        }
                                        // This return skips the caching assignment after the
                                        // block, so when the module path was empty the cached flag
                                        // stays unset.
                                        return version;
                                    } catch (LoadException e) {
                                        // Storing the system loader on failure makes later reads
                                        // of `sClassLoader` pick the non-V2 branch.
                                        loaderField.set(null, ClassLoader.getSystemClassLoader());
                                        useV2 = Boolean.FALSE;
                                    }
                                } else {
                                    loaderField.set(null, ClassLoader.getSystemClassLoader());
                                    useV2 = Boolean.FALSE;
                                }
                            }
                        }
                    } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        // A reflection failure is not fatal and only sends this call down the
                        // binder route.
                        Log.w("DynamiteModule", "Failed to load module via V2: " + e.toString());
                        useV2 = Boolean.FALSE;
                    }
                    ModuleLoader.useV2 = useV2;
                }
            }
            // `useV2` can't be null here, because every path that reaches this line either read a
            // cached value or assigned one.
            if (useV2) {
                try {
                    return ModuleLoader.queryVersion(context, z, false);
                } catch (LoadException e) {
                    Log.w("DynamiteModule", "Failed to retrieve remote module version: " + e.getMessage());
                    return 0;
                }
            }
            // Without a loader binder, no remote version can be asked for, and 0 is returned.
            LoaderBinder binder = ModuleLoader.loaderFor(context);
            if (binder == null) {
                return 0;
            }
            Cursor cursor = null;
            try {
                // The first transaction returns the loader's interface version, which picks the
                // query style: 2 uses transaction 5, 0 or 1 uses transaction 3, and 3 or more uses
                // the cursor query further down.
                Parcel reply = binder.transact(6, binder.obtainParcel());
                int loaderVersion = reply.readInt();
                reply.recycle();
                if (loaderVersion < 3) {
                    int moduleVersion;
                    if (loaderVersion == 2) {
                        Log.w("DynamiteModule",
                                "IDynamite loader version = 2, no high precision latency measurement.");
                        // Each request holds the wrapped context, the module name and the flag
                        // encoded as 1 or 0, in that order.
                        ObjectHandle handle = new ObjectHandle(context);
                        Parcel request = binder.obtainParcel();
                        ParcelHelper.writeBinder(request, handle);
                        request.writeString("com.google.android.gms.cast.framework.dynamite");
                        request.writeInt(z ? 1 : 0);
                        Parcel response = binder.transact(5, request);
                        moduleVersion = response.readInt();
                        response.recycle();
                    } else {
                        Log.w("DynamiteModule",
                                "IDynamite loader version < 2, falling back to getModuleVersion2");
                        ObjectHandle handle = new ObjectHandle(context);
                        Parcel request = binder.obtainParcel();
                        ParcelHelper.writeBinder(request, handle);
                        request.writeString("com.google.android.gms.cast.framework.dynamite");
                        request.writeInt(z ? 1 : 0);
                        Parcel response = binder.transact(3, request);
                        moduleVersion = response.readInt();
                        response.recycle();
                    }
                    return moduleVersion;
                }
                ThreadLocal states = ModuleLoader.queryState;
                // When this thread's query state already holds a cursor, column 0 of that cursor
                // is returned without another binder call.
                QueryState state = (QueryState) states.get();
                if (state != null) {
                    Cursor cached = state.cursor;
                    if (cached != null) {
                        return cached.getInt(0);
                    }
                }
                // The query carries the thread's recorded start time along with the wrapped
                // context and flag.
                cursor = (Cursor) ObjectHandle.unwrap(binder.queryCursor(new ObjectHandle(context), z,
                        (Long) ModuleLoader.startTime.get()));
                // A null cursor or an empty one both mean "no version" and give 0.
                if (cursor == null || !cursor.moveToFirst()) {
                    Log.w("DynamiteModule", "Failed to retrieve remote module version.");
                    return 0;
                }
                int remoteVersion = cursor.getInt(0);
                if (remoteVersion > 0) {
                    QueryState current = (QueryState) states.get();
                    // Only a positive version is kept open, and only when the thread has a state
                    // with no cursor yet; clearing the local variable stops the `finally` block
                    // from closing the cursor now owned by that state.
                    if (current != null && current.cursor == null) {
                        // the thread's query state keeps the cursor open
                        current.cursor = cursor;
                        cursor = null;
                    }
                }
                return remoteVersion;
            } catch (RemoteException e) {
                Log.w("DynamiteModule", "Failed to retrieve remote module version: " + e.getMessage());
                return 0;
            } finally {
                // Any cursor not handed over is closed here, also after a `RemoteException`.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable e) {
            // Every throwable is rethrown; an exception raised during this step is only logged, so
            // the original error is not masked.
            try {
                Checks.notNull(context);
            } catch (Exception reportError) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", reportError);
            }
            throw e;
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final DataLoader getEncoder(LoaderRegistry registry) {
        // Wraps the registry's `RemoteUrl`-to-`InputStream` loader in a `StreamLoader` built with
        // the value 1.
        return new StreamLoader(registry.build(RemoteUrl.class, InputStream.class), 1);
    }

    /**
     * Remote wins whenever it is non-zero (`choice` 1), and the local version is read only
     * otherwise; for example, remote 0 and local 12 set `localVersion` to 12 and `choice` to -1.
     * When both are 0, `choice` keeps whatever the `Selection` constructor gave it.
     */
    public final Selection getModuleInfo(Context context, VersionSource source) {
        Selection selection = new Selection(2);
        int h = source.getRemoteVersion(context, true);
        selection.remoteVersion = h;
        if (h != 0) {
            selection.choice = 1;
        } else {
            int f = source.getLocalVersion(context);
            selection.localVersion = f;
            if (f != 0) {
                selection.choice = -1;
            }
        }
        return selection;
    }

    @Override
    public final Object createList() {
        // Returns a new, empty list on each call, so callers never share one.
        return new ArrayList<>();
    }

    @Override
    public final ResourceRef toBytes(ResourceRef resource, LoadOptions options) {
        int length;
        int i;
        byte[] array;
        // The read-only duplicate keeps the decoder buffer's position and limit unchanged during
        // the copy.
        ByteBuffer asReadOnlyBuffer = ((FrameDecoder) ((GifImage) resource.get()).state.frameLoader.decoder).data.asReadOnlyBuffer();
        AtomicReference atomicReference = BufferUtils.bufferRef;
        ArraySlice slice = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            slice = new ArraySlice(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        }
        if (slice != null && slice.offset == 0) {
            length = ((byte[]) slice.data).length;
            i = slice.limit;
            if (i == length) {
                array = asReadOnlyBuffer.array();
                return new BytesHolder(array);
            }
        }
        // The copy takes bytes 0 up to `limit`, whatever the current position is: with limit 1000
        // and position 400, all 1000 bytes are copied, because the position is reset first.
        ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
        byte[] bArr = new byte[asReadOnlyBuffer2.limit()];
        ((Buffer) asReadOnlyBuffer2).position(0);
        asReadOnlyBuffer2.get(bArr);
        return new BytesHolder(bArr);
    }

    /**
     * Stores the given value unchanged, with no range check.
     */
    public GifDrawableEncoder(int i) {
        this.type = i;
    }

    public GifDrawableEncoder(int i, int i2) {
        this.type = i;
        // Values 20 to 23 are kept, and any other value becomes 19; `i2` is ignored. For example,
        // `(25, 7)` yields type 19.
        switch (i) {
            case 20:
                this.type = 20;
                return;
            case 21:
                this.type = 21;
                return;
            case 22:
                this.type = 22;
                return;
            case 23:
                this.type = 23;
                return;
            default:
                this.type = 19;
                return;
        }
    }

    public GifDrawableEncoder(Object obj) {
        // The argument is ignored, and the type is always 2.
        this.type = 2;
    }
}
