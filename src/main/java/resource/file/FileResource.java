package resource.file;

import java.io.File;

import common.ShareAppListener;
import engine.Resource;

/**
 * Wraps one File; the size is always 1 and recycle does nothing.
 */
public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        ShareAppListener.requireNonNull(file);

        this.file = file;
    }

    @Override
    public final int getResourceSize() {
        return 1;
    }

    @Override
    public final Class<File> getResourceClass() {
        // This cast holds because the constructor only accepts a File.
        return (Class<File>) file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final void recycle() {
    }
}
