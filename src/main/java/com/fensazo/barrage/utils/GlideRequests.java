/*
 * Request manager whose entry points (asBitmap, asGif, asDrawable, asFile, load, download and
 * downloadOnly) hand out GlideRequest builders instead of plain RequestBuilder ones. Its as method
 * constructs GlideRequest directly, and the casts in the other overrides rely on the base class
 * creating its builders through as. Default options that are not already GlideOptions are copied
 * into a new GlideOptions by setRequestOptions, so the stored defaults stay of that type.
 */
package com.fensazo.barrage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {

    /**
     * lifecycle is the component lifecycle this manager follows when starting, pausing and
     * clearing its requests; treeNode links it to related managers.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle,
                  RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        // Merges requestOptions into the current defaults, whereas setDefaultRequestOptions below
        // replaces them outright.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is attached to requests this manager builds afterwards, alongside any
        // per-request listeners.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // The builder decodes the source as an animated GifDrawable rather than a still image.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(String string) {
        // The load overloads here return Drawable-typed builders, acting as a shorthand for
        // asDrawable followed by the matching load.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(Integer id) {
        return (GlideRequest<Drawable>) super.load(id);
    }

    @SuppressWarnings({"unchecked", "deprecation", "NullableProblems"})
    @Deprecated
    @Override
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<File> downloadOnly() {
        // The File-typed builders below deliver the file Glide holds for the source instead of a
        // decoded image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds each GlideRequest directly; passing this as the request manager makes the load
        // follow this manager's lifecycle.
        return new GlideRequest<>(
                glide, /*requestManager=*/ this, resourceClass, context);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Options already of the GlideOptions subclass are stored as given; others are applied
        // onto a fresh GlideOptions, so the defaults keep that type whichever class the caller
        // passed.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
