/**
 * Mutable holder grouping a text label, an integer length and a raw byte array.
 */
class LoadedResource {
    public String label;
    public int length;
    public byte[] data;
}
