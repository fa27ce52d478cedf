class RecordSlot {
    public String label;
    public int index;
    public byte[] data;

    private RecordSlot(AppMOS app) {
    }
}
