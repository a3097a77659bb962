package app.assistant.state;

/**
 * 助手状态
 */

public enum AssistantState {
    /**
     * Declaration order sets each ordinal, so inserting or reordering constants shifts them.
     */
    NORMAL,  // 普通状态
    LISTENING,  // 录音状态
    THINKING,  // 识别中
    SPEAKING, // 回复中
    EDITING, // 编辑模式
    NONE,
}
