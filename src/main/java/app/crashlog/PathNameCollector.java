/*
 * Stream consumer that appends the last name element of each path to the given list, so callers
 * get bare file names rather than full paths.
 */
package app.crashlog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class PathNameCollector implements Consumer<Path> {
    public final List<String> names;

    public PathNameCollector(ArrayList<String> names) {
        super();
        this.names = names;
    }

    @Override public final void accept(Path path) {
        String fileName = path.getFileName().toString();
        names.add(fileName);
    }
}
