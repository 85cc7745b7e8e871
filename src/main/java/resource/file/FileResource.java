/*
 * Glide Resource wrapping a File: get returns the same File passed in, which must not be null, the
 * reported size is always 1, and recycle has no work to do.
 */
package resource.file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class FileResource implements Resource<File> {
    public final File file;

    public FileResource(File file) {
        Preconditions.checkNotNull(file);

        this.file = file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class<File> getResourceClass() {
        // Returns the runtime class of the wrapped object, cast to Class<File>.
        return (Class<File>) file.getClass();
    }

    @Override
    public final File get() {
        return file;
    }

    @Override
    public final void recycle() {
    }
}
