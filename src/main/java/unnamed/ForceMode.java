package unnamed;

/**
 * 图像强制边长的规则
 */
public enum ForceMode {
    /**
     * 不启用
     */
    FORCE_NONE,

    /**
     * 强制成正方形
     */
    FORCE_SQUARE,

    /**
     * 强制成长方形
     */
    FORCE_RECTANGLE
}
