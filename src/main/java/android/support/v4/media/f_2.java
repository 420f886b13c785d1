/*
 * Bundles many unrelated roles into one class, and the int field k picks which role an instance
 * plays. The Object field l holds that role's backing object, and each method casts l to the type
 * its role expects. The roles cover: forwarding menu and toolbar callbacks; combining an array of
 * Loadable loaders; applying window insets to a CoordinatorLayout; choosing fonts and creating
 * typefaces through temporary files; reading big-endian bytes from an InputStream; checking
 * metadata Bundle keys; recycling pooled requests; wrapping ContentInfo; and acting on a
 * DrawerLayout. The constructor chooses the role, so a method called on an instance built for
 * another role fails at its cast.
 */
package android.support.v4.media;

import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.h0_2;
import android.support.v4.media.session.m0_2;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b4_2;
import androidx.appcompat.widget.h4_2;
import androidx.appcompat.widget.q_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.t_2;
import androidx.media.AudioAttributesCompat;

import attributes.AttributesBuilder26;

import audio.AudioApi29;
import audio.AudioApi32;
import audio.AudioAttributesData;

import cache.CacheWrapper;

import collection.KeyedMap;

import command.PlaylistViewModel;

import core.Equality;
import app.pool.Pool;

import engine.JobFactory;
import engine.JobListener;
import engine.ResourceListener;

import executor.TaskExecutor;

import font.FontFamilyEntry;
import font.FontFileEntry;

import header.ByteReader;
import header.EndOfDataException;

import inject.InstanceProvider;

import layout.BehaviorParams;

import loader.AssetLoader;
import loader.ByteConverter;
import loader.FetcherFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import menu.MenuCallback;
import menu.MenuModel;

import platform.SdkInfo;

import provider.FontInfo;

import request.PooledRequest;

import session.SessionHandle;

import source.Loadable;

import text.HexDigits;

import track.TrackHandle;

import typeface.PlayerViewModel;
import typeface.TypefaceSupport;

import util.FileUtils;
import util.StringHelper;

import view.ContentInfoHolder;
import view.InsetsBuilder29;
import view.InsetsBuilder30;
import view.InsetsBuilderBase;
import view.InsetsImpl;
import view.InsetsListener;
import view.ViewApi;
import view.ViewStore;
import view.WindowInsetsWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class f_2 implements MenuCallback, q_2, ContentInfoHolder, PlayerViewModel, InsetsListener, androidx.databinding.f_2, PlaylistViewModel, Loadable, InstanceProvider, LoaderFactory, FetcherFactory, ByteConverter, ByteReader {
    /**
     * Accepts only base64 data URLs whose text starts with "data:image". The header is everything
     * before the first comma (char code 44) and must end with ";base64". For
     * "data:image/png;base64,AAAA" the comma is at index 21, so "AAAA" is decoded with default
     * Base64 flags.
     */
    public static ByteArrayInputStream N(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = str.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (str.substring(0, commaIndex).endsWith(";base64")) {
            return new ByteArrayInputStream(Base64.decode(str.substring(commaIndex + 1), 0));
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    // Picks the candidate closest to the requested weight (bold bit) and italic bit; lower score wins.
    public static Object O(Object[] candidates, int style, PlayerViewModel extractor) {
        // Style bit 1 asks for weight 700, otherwise 400; bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // Weight distance counts double and an italic mismatch adds 1, so weight nearly always
            // dominates. With style 3, a 700 non-italic candidate scores 1 and a 400 italic one
            // scores 600.
            int score = (Math.abs(extractor.getWeight(candidate) - targetWeight) * 2) + (extractor.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earlier candidate on ties. An empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    // Selects which of the combined behaviours this instance provides.
    public int k;
    /**
     * Backing object for the chosen role, cast freshly in each method; nothing checks that its
     * type matches k.
     */
    public Object l;

    public f_2(int kind, Object value) {
        this.k = kind;
        this.l = value;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.l).F;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final long getBufferedPosition() {
        // Takes the minimum over all loaders and skips any that report Long.MIN_VALUE. For {5000,
        // MIN_VALUE, 3000} the result is 3000. If every loader reports MIN_VALUE, or the array is
        // empty, MIN_VALUE is returned.
        long minPosition = Long.MAX_VALUE;
        for (Loadable loader : (Loadable[]) this.l) {
            long position = loader.getBufferedPosition();
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position);
            }
        }
        if (minPosition != Long.MAX_VALUE) {
            return minPosition;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void G(t_2 owner) {
    }

    @Override
    public final void reevaluateBuffer(long position) {
        for (Loadable loader : (Loadable[]) this.l) {
            loader.reevaluateBuffer(position);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        q_2 clickListener = ((ActionMenuView) this.l).K;
        boolean handled = false;
        if (clickListener != null) {
            f_2 toolbarListener = (f_2) ((ActionMenuView) this.l).K;
            boolean consumed;
            if (((Toolbar) toolbarListener.l).Q.w(menuItem)) {
                consumed = true;
            } else {
                b4_2 listener = ((Toolbar) toolbarListener.l).S;
                consumed = listener != null ? listener.onMenuItemClick(menuItem) : false;
            }
            if (consumed) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final long getNextLoadPosition() {
        long minPosition = Long.MAX_VALUE;
        for (Loadable loader : (Loadable[]) this.l) {
            long position = loader.getNextLoadPosition();
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position);
            }
        }
        if (minPosition != Long.MAX_VALUE) {
            return minPosition;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean continueLoading(long position) {
        boolean madeProgress = false;
        while (true) {
            boolean progressThisPass = false;
            long nextLoadPosition = getNextLoadPosition();
            // Stops once every loader reports MIN_VALUE, since there is nothing left to load.
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            for (Loadable loader : (Loadable[]) this.l) {
                long loaderNextPosition = loader.getNextLoadPosition();
                // Loaders at the common next position, or behind the playback position, continue.
                if (loaderNextPosition == nextLoadPosition || (loaderNextPosition != Long.MIN_VALUE && loaderNextPosition <= position)) {
                    progressThisPass |= loader.continueLoading(position);
                }
            }
            madeProgress |= progressThisPass;
            // A pass in which no loader progressed ends the loop. Without this check the
            // while(true) would spin forever. For next positions {1000, 2000} and position 500,
            // only the first loader runs; if it progresses, the next pass recomputes the minimum.
            if (!progressThisPass) {
                return madeProgress;
            }
        }
    }

    @Override
    public final boolean isLoading() {
        for (Loadable loader : (Loadable[]) this.l) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        // Here l is the CoordinatorLayout, which keeps its last insets in x. All work is skipped
        // when the new insets are equal to the stored ones.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.l;
        if (!Equality.equal(coordinatorLayout.x, insets)) {
            coordinatorLayout.x = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            // Records in y_3 whether there is a positive top inset.
            coordinatorLayout.y_3 = hasTopInset;
            // The layout is marked as not drawing only when there is no top inset and no
            // background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap registry = ViewStore.registry;
                    if (ViewApi.getFitsSystemWindows(childAt) && ((BehaviorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested after any change of insets. The same insets object is returned
            // either way.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final int getWeight(Object obj) {
        return ((FontInfo) obj).weight;
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        return new AssetLoader((AssetManager) this.l, this);
    }

    @Override
    public final Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final Class getDataClass() {
        // Kind 23 reports ByteBuffer to match convert; every other kind reports InputStream.
        switch (this.k) {
            case 23:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final Object get() {
        // Here l is an h4_2 whose slots are cast by position: a–d as task executors, e as job
        // listener, f as resource listener, g as pool.
        h4_2 holder = (h4_2) this.l;
        return new JobFactory((TaskExecutor) holder.a, (TaskExecutor) holder.b, (TaskExecutor) holder.c, (TaskExecutor) holder.d, (JobListener) holder.e, (ResourceListener) holder.f, (Pool) holder.g);
    }

    @Override
    public final void w(Object obj) {
        StringHelper.consume(obj);
        throw null;
    }

    @Override
    public final void o(Object obj) {
        StringHelper.consume(obj);
        throw null;
    }

    @Override
    public final com.bumptech.glide.load.data.j_2 createFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 0);
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontInfo) obj).italic;
    }

    public Typeface J(Context context, FontFamilyEntry family, Resources resources, int style) {
        // Picks the family entry closest to the style. A null result, as from an empty entry list,
        // gives a null typeface.
        FontFileEntry entry = (FontFileEntry) O(family.entries, style, new h0_2(9, this));
        if (entry == null) {
            return null;
        }
        Typeface typeface = TypefaceSupport.impl.M(context, resources, entry.resourceId, entry.fileName, style);
        if (typeface != null) {
            // A successfully created typeface is cached under a key built from resources, resource
            // id, file name and style.
            String key = TypefaceSupport.createCacheKey(resources, entry.resourceId, entry.fileName, 0, style);
            TypefaceSupport.cache.put(key, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // The native handle keys the family so it can be found again for the typeface.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // Zero means there was no typeface or reflection failed. In either case nothing is added
        // to the map, which here is the ConcurrentHashMap created for kind 6.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.l).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface K(Context context, FontInfo[] fonts, int style) {
        // An empty font array yields null before any stream is opened.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo font = P(style, fonts);
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.getContentResolver().openInputStream(font.uri);
                // Delegates to L, which copies the stream to a temporary file. The finally block
                // closes the stream whether opening, copying or creation succeeded.
                return L(context, inputStream);
            } catch (IOException unused) {
                return null;
            }
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
    }

    public Typeface M(Context context, Resources resources, int resourceId, String str, int style) {
        // Without a temporary file no typeface can be built, so the result is null.
        File file = FileUtils.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            // Null is also returned when the copy fails or Typeface.createFromFile throws a
            // RuntimeException.
            if (FileUtils.copyResource(file, resources, resourceId)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // The temporary file is deleted on every path once the typeface has been created or
            // has failed.
            file.delete();
        }
    }

    /**
     * Does not close inputStream; the caller owns it, as K shows. Like M, it deletes the temporary
     * file in all cases.
     */
    public Typeface L(Context context, InputStream inputStream) {
        File file = FileUtils.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (FileUtils.copyStream(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    @Override
    public final int getUInt16() throws IOException {
        // Big-endian: the first byte read becomes the high byte, and Java evaluates the left
        // operand first. Bytes 0x12 then 0x34 give 0x1234, that is 4660.
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public final short getUInt8() throws IOException {
        // InputStream.read returns 0–255 or -1. Here -1 becomes EndOfDataException instead of a
        // sentinel value.
        int value = ((InputStream) this.l).read();
        if (value != -1) {
            return (short) value;
        }
        throw new EndOfDataException();
    }

    @Override
    public final long skip(long expectedCount) throws IOException {
        // A negative count skips nothing and returns 0.
        if (expectedCount < 0) {
            return 0L;
        }
        long remaining = expectedCount;
        while (remaining > 0) {
            long skipped = ((InputStream) this.l).skip(remaining);
            // InputStream.skip may return 0 without reaching the end. Reading one byte tells end
            // of stream apart from a stalled skip. For a request of 10, skips of 4, then 0
            // followed by a successful one-byte read, then 5 give 10.
            if (skipped <= 0) {
                if (((InputStream) this.l).read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skipped;
            }
        }
        // Returns the bytes actually skipped, which is less than requested only at end of stream.
        return expectedCount - remaining;
    }

    @Override
    public final int read(byte[] buffer, int byteCount) throws IOException {
        int totalRead = 0;
        int lastRead = 0;
        while (totalRead < byteCount) {
            lastRead = ((InputStream) this.l).read(buffer, totalRead, byteCount - totalRead);
            if (lastRead == -1) {
                break;
            }
            totalRead += lastRead;
        }
        // EndOfDataException is thrown only when the stream ended before any byte was read. A
        // byteCount of 0 skips the loop and returns 0.
        if (totalRead != 0 || lastRead != -1) {
            return totalRead;
        }
        throw new EndOfDataException();
    }

    public FontInfo P(int pattern, FontInfo[] fontFamily) {
        // A kind-5 f_2 supplies getWeight and isItalic from the FontInfo fields for O's scoring.
        return (FontInfo) O(fontFamily, pattern, new f_2(5, this));
    }

    public final void Q(String str, Bitmap bitmap) {
        KeyedMap keyTypes = MediaMetadataCompat.n;
        // Keys listed in MediaMetadataCompat.n must be of type 2 to take a Bitmap; keys not listed
        // are stored without a check.
        if (keyTypes.containsKey(str)) {
            if (((Integer) keyTypes.getOrDefault(str, null)).intValue() != 2) {
                throw new IllegalArgumentException(StringHelper.concat("The ", str, " key cannot be used to put a Bitmap"));
            }
        }
        ((Bundle) this.l).putParcelable(str, bitmap);
    }

    public final void R(String str, String str2) {
        KeyedMap keyTypes = MediaMetadataCompat.n;
        // Listed keys must be of type 1 to take text.
        if (keyTypes.containsKey(str)) {
            if (((Integer) keyTypes.getOrDefault(str, null)).intValue() != 1) {
                throw new IllegalArgumentException(StringHelper.concat("The ", str, " key cannot be used to put a String"));
            }
        }
        ((Bundle) this.l).putCharSequence(str, str2);
    }

    /**
     * Clears model and data so the queued request keeps no references to its last use. The method
     * is synchronized because the queue in l is shared between callers.
     */
    public final synchronized void S(PooledRequest request) {
        request.model = null;
        request.data = null;
        ((Queue) this.l).offer(request);
    }

    public f_2(MediaMetadataCompat mediaMetadataCompat) {
        this.k = 0;
        // Copies the metadata's k bundle, so later puts do not change the source.
        Bundle bundle = new Bundle(mediaMetadataCompat.k);
        this.l = bundle;
        m0_2.a(bundle);
    }

    /**
     * Kind 6 gets the map used by J. Kind 8 gets an insets builder chosen by SDK level, and kind
     * 12 an attributes builder chosen by SDK level. Kind 27 gets the empty queue used by S, kind
     * 28 leaves l null, and every other kind gets a new Bundle.
     */
    public f_2(int kind) {
        this.k = kind;
        switch (kind) {
            case 6:
                this.l = new ConcurrentHashMap();
                break;
            case 7:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            default:
                this.l = new Bundle();
                break;
            case 8:
                if (Build.VERSION.SDK_INT >= 30) {
                    this.l = new InsetsBuilder30();
                } else if (Build.VERSION.SDK_INT >= 29) {
                    this.l = new InsetsBuilder29();
                } else {
                    this.l = new InsetsBuilderBase();
                }
                break;
            case 12:
                int compatFlag = AudioAttributesCompat.b;
                if (Build.VERSION.SDK_INT >= 26) {
                    this.l = new AttributesBuilder26();
                    break;
                } else {
                    this.l = new h0_2(17);
                    break;
                }
            case 27:
                char[] hexChars = HexDigits.chars;
                this.l = new ArrayDeque(0);
                break;
            case 28:
                this.l = null;
                break;
        }
    }

    public f_2(AudioAttributesData audioAttributes) {
        this.k = 13;
        // Builds platform AudioAttributes from content type, flags and usage. The SDK level used
        // is SdkInfo.sdkInt, not Build.VERSION.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(audioAttributes.contentType).setFlags(audioAttributes.flags).setUsage(audioAttributes.usage);
        int sdkInt = SdkInfo.sdkInt;
        // Capture policy is applied only from SDK 29, and spatialization behaviour only from SDK
        // 32.
        if (sdkInt >= 29) {
            AudioApi29.apply(builder, audioAttributes.capturePolicy);
        }
        if (sdkInt >= 32) {
            AudioApi32.apply(builder, audioAttributes.spatializationBehavior);
        }
        this.l = builder.build();
    }

    public f_2(SessionHandle session) {
        this(14, session);
        this.k = 14;
    }

    public f_2(TrackHandle track) {
        this(17, track);
        this.k = 17;
    }

    public f_2(AudioAttributesData audioAttributes, int suggestedUsages) {
        this(audioAttributes);
        this.k = 13;
    }

    public f_2(ContentInfo contentInfo) {
        this.k = 7;
        // Calling getClass throws NullPointerException for a null argument before anything is
        // stored.
        contentInfo.getClass();
        this.l = (ContentInfo) contentInfo;
    }

    public f_2(StringHelper duplicateProvider) {
        this.k = 25;
        // The argument is not kept; l is a CacheWrapper built on this instance.
        this.l = new CacheWrapper(this);
    }

    public f_2(androidx.databinding.m_2 observer, int localFieldId, ReferenceQueue referenceQueue) {
        this.k = 9;
        // l holds an n_2 built from the observer, the field id, this instance and the reference
        // queue.
        this.l = new androidx.databinding.n_2(observer, localFieldId, this, referenceQueue);
    }

    @Override
    public final ClipData getClip() {
        // These accessors delegate to the wrapped ContentInfo; getContentInfo returns that same
        // object.
        return ((ContentInfo) this.l).getClip();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.l).getSource();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.l;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.l).getFlags();
    }

    @Override
    public final String toString() {
        // Only kind 7 has a custom text; other kinds use Object's default.
        switch (this.k) {
            case 7:
                return "ContentInfoCompat{" + ((ContentInfo) this.l) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final boolean perform(View view) {
        // Returns false when DrawerLayout.m rejects the view or h reports 2 for it. Otherwise it
        // calls c on the view and reports the action as handled.
        DrawerLayout drawerLayout = (DrawerLayout) this.l;
        drawerLayout.getClass();
        if (!DrawerLayout.m(view) || ((DrawerLayout) this.l).h(view) == 2) {
            return false;
        }
        ((DrawerLayout) this.l).c(view);
        return true;
    }
}
