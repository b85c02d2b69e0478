<script type="text/javascript">
NET.SOURCEFORGE.QUAVETRA.Content.transform(%PARAMETERS%);
</script>
