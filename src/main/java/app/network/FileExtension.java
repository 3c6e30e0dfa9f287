/*
 * Lists the JSON and ZIP suffixes, each with its leading dot, which toString returns.
 */
package app.network;

public enum FileExtension {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
