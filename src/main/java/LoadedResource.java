class LoadedResource {
    public String label;
    public int index;
    public byte[] data;

    LoadedResource(AppMOS app, Object unused) {
    }
}
