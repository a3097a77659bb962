package app.speech.listener;

/**
 * Recognition settings shared by the speech managers: the model ("input" or "search") and whether
 * the online NLU runs; they pick the vendor pid (language model) sent with asr.start.
 */
public class EngineSession {
    private static final EngineSession instance = new EngineSession();
    private String mode = "search";
    private boolean nluEnabled;

    public static EngineSession getInstance() {
        return instance;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNluEnabled(boolean nluEnabled) {
        this.nluEnabled = nluEnabled;
    }

    /**
     * Mandarin: 1536 search model, 1537 input model. The online NLU runs only with the search
     * model's NLU pid, 15361, so it wins whenever NLU is on.
     */
    public int getPid() {
        if (nluEnabled) {
            return 15361;
        }
        return "input".equals(mode) ? 1537 : 1536;
    }
}
