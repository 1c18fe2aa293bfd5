/**
 * A file as a folder path ("c/notes/"), a name and an extension with its dot.
 */
public final class FileSpec
{
	private String path;
	private String name;
	private String extension;
	
	public FileSpec(String path, String name, String extension)
	{
		this.path = path;
		this.name = name;
		this.extension = extension;
	}
	
	public final String getPath()
	{
		return path;
	}
	
	public final void setPath(String path)
	{
		this.path = path;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final void setName(String name)
	{
		this.name = name;
	}
	
	public final String getExtension()
	{
		return extension;
	}
	
	public final void setExtension(String extension)
	{
		this.extension = extension;
	}
	
	public final String getFilePath()
	{
		return path + name + extension;
	}
}
