package app.animation.shape;

import app.animation.model.PathData;

/**
 * ShapeModifier can modify the path data of a shape
 */
public interface ShapeModifier extends Content {
    /**
     * Returns the path data that callers use in place of pathData.
     */
    PathData modifyPath(PathData pathData);
}
